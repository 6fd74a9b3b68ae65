package xts.app.statistics.unti;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xts.app.statistics.bean.Bottombean;

@RunWith(RobolectricTestRunner.class)
public class MyYValueFormatterTest {

    @Test
    public void labelsPositionsByMonth() {
        MyYValueFormatter formatter = new MyYValueFormatter(List.of(new Bottombean("10"), new Bottombean("11"), new Bottombean("12")));
        assertEquals("11月", formatter.getFormattedValue(1.7f, null));
        assertEquals("10", formatter.getFormattedValue(-0.5f, null));
        assertEquals("", formatter.getFormattedValue(3f, null));
    }
}
