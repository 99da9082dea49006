package unnamed;

import java.util.Comparator;
import java.util.HashMap;

/**
 * The Class BeginTimeComparator.
 * 按 beginTimeLong 升序
 */
public final class BeginTimeComparator implements Comparator {

    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Object o, Object o1) {
        HashMap arg0 = (HashMap) o;
        HashMap arg1 = (HashMap) o1;

        // Equal times give 0. Both maps need a Long under beginTimeLong.
        return Long.compare(((Long) arg0.get("beginTimeLong")).longValue(), ((Long) arg1
                .get("beginTimeLong")).longValue());
    }
}
