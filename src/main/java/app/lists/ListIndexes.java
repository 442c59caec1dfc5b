package app.lists;

import java.util.List;

public final class ListIndexes {
    private ListIndexes() {
    }

    // The index of the last element, -1 for an empty list.
    public static int lastIndex(List list) {
        return list.size() - 1;
    }
}
