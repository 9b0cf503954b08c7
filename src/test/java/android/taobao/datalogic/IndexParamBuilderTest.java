/*
 * Checks paging of a list by item index. The builder adds a start index and a page size to a base
 * parameter set, and it moves that window as pages are added or removed at either end. The
 * totalnum of each page decides when the list is finished, and the second test lists the pages
 * that are refused.
 */
package android.taobao.datalogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.taobao.common.dataobject.PageDataObject;
import android.taobao.util.Parameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IndexParamBuilderTest {

    /**
     * A negative item count gives a page whose data is null.
     */
    private static PageDataObject page(int total, int items) {
        PageDataObject page = new PageDataObject();
        page.totalnum = total;
        page.data = items < 0 ? null : new Object[items];
        return page;
    }

    private static IndexParamBuilder builder() {
        IndexParamBuilder builder = new IndexParamBuilder();
        Parameter base = new Parameter();
        base.putParam("api", "calls");
        // The keys are "start" and "size" with a page size of 20, and the base parameters keep
        // "api=calls".
        builder.setParam(base, "start", "size", 20);
        builder.clearState();
        return builder;
    }

    @Test
    public void pagesThroughAListByItemIndexUntilTheTotalIsLoaded() {
        IndexParamBuilder builder = builder();
        assertEquals("api=calls&size=20&start=0", builder.getOriginPageParam().toString());

        PageDataObject first = page(35, 20);
        assertTrue(builder.putLstPage(first));
        // One page of 20 items is loaded, so the next page starts at 20.
        assertEquals("api=calls&size=20&start=20", builder.getNxtPageParam().toString());
        assertTrue(builder.putLstPage(page(35, 15)));
        // 20 + 15 items reach the total of 35, so the list is finished and no next page exists.
        assertTrue(builder.isFinished);
        assertNull(builder.getNxtPageParam());
        assertEquals("api=calls&size=20&start=20", builder.getLstPageParam().toString());

        assertNull(builder.getPrePageParam());
        // Dropping the first page makes a previous page starting at 0 available.
        assertTrue(builder.removeFstPage(first));
        assertFalse(builder.isBeginning);
        assertEquals("api=calls&size=20&start=0", builder.getPrePageParam().toString());
        assertTrue(builder.putFstPage(first));
        assertTrue(builder.isBeginning);
    }

    @Test
    public void badPagesAreRefused() {
        IndexParamBuilder builder = builder();
        assertFalse(builder.putLstPage(page(35, -1)));
        assertFalse(builder.putFstPage(page(35, 20)));
        assertTrue(builder.putLstPage(page(35, 20)));
        assertFalse(builder.putLstPage(page(0, 20)));
        assertFalse(builder.isFinished);

        builder.clearState();
        // After a reset, an empty list with total 0 is accepted and is finished at once; any
        // further page is refused.
        assertTrue(builder.putLstPage(page(0, 0)));
        assertTrue(builder.isFinished);
        assertFalse(builder.putLstPage(page(10, 10)));
    }
}
