/*
 * Checks AppUtils.getLunarDateText on Gregorian year, month and day values around one Spring
 * Festival, including the step from 二十 to 廿一 and a month that ends on 三十.
 */
package g.s.a.a.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUtilsTest {

    @Test
    public void lunarDayTexts() {
        assertEquals("初一", AppUtils.getLunarDateText(2024, 2, 10)); // 春节
        assertEquals("十五", AppUtils.getLunarDateText(2024, 2, 24)); // 元宵
        assertEquals("二十", AppUtils.getLunarDateText(2024, 2, 29));
        assertEquals("廿一", AppUtils.getLunarDateText(2024, 3, 1));
        assertEquals("三十", AppUtils.getLunarDateText(2024, 2, 9)); // 除夕，腊月三十
    }
}
