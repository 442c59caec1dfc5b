// Stand-in for a serial executor's next-task hook; compiles the library code only.
package d;

public class m_2 {
    public void a() {
    }
}
