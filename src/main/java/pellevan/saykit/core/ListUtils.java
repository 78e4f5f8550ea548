/*
 * Appends a possibly null string to a possibly null list.
 */
package pellevan.saykit.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ListUtils {
    public static final List plusNullable(List list, String value) {
        // A null list with "b" gives [b], [a] with null gives [a] unchanged, and both null gives
        // null; when both are present a new list is returned.
        if (list == null || value == null) {
            return value != null ? CollectionsKt.listOf(value) : list;
        }
        return CollectionsKt.plus(list, value);
    }
}
