// Stand-in for DataTransport's TransportFactory.getTransport and its Transport; compiles the library code only.
package app.dispatch;

import app.errors.ErrorHandler;
import app.mapping.SessionMapper;
import app.transport.Encoding;
import app.transport.EventPayload;

public interface EventSender {
    Queue send(String name, Encoding encoding, SessionMapper mapper);

    interface Queue {
        void enqueue(EventPayload payload, ErrorHandler handler);
    }
}
