/*
 * Checks that ActionRecorder turns recorded events into a comma-joined summary that keeps only the
 * latest fifty entries. Also checks that EventValidator rejects event ids and field values that
 * would break the log line's delimiters.
 */
package com.taobao.statistic.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taobao.statistic.validate.EventValidator;

import org.junit.Test;

public class ActionRecorderTest {

    @Test
    public void summarisesTheLastFiftyActionsByEventType() {
        ActionRecorder recorder = new ActionRecorder();
        recorder.recordEvent("Splash", 2001, null, null, null);
        recorder.recordEvent("Main", 2101, "Button-call", null, null);
        recorder.recordEvent("Main", 2102, "number", null, "2");
        recorder.recordEvent("Main", 1010, null, null, null);
        // Each event id gets its own label: 2001 gives EnterPage with the page, 2101 gives "-"
        // with the argument, 2102 gives Selected with the name and index, and 1010 gives
        // ToBackground.
        assertEquals("EnterPage:Splash,-:Button-call,Selected:number index:2,ToBackground", recorder.getActionSummary());

        // The 4 earlier entries plus 60 new ones make 64. Keeping fifty drops the first 14 (the 4
        // earlier entries and P0 to P9), so the summary runs from P10 to P59.
        for (int i = 0; i < 60; i++) {
            recorder.recordEvent("P" + i, 2001, null, null, null);
        }
        String summary = recorder.getActionSummary();
        assertEquals(50, summary.split(",").length);
        assertTrue(summary.startsWith("EnterPage:P10,"));
        assertTrue(summary.endsWith(",EnterPage:P59"));
    }

    @Test
    public void eventIdsAndFieldsAreValidatedAgainstTheLogDelimiters() {
        assertTrue(EventValidator.isValidEventId("page_view-1"));
        assertFalse(EventValidator.isValidEventId("page view"));
        assertFalse(EventValidator.isValidEventId(""));
        // A single "|" inside a field is accepted and null passes, but a doubled "||" or a newline
        // is rejected.
        assertTrue(EventValidator.isValidFieldContent("a|b"));
        assertTrue(EventValidator.isValidFieldContent(null));
        assertFalse(EventValidator.isValidFieldContent("a||b"));
        assertFalse(EventValidator.isValidFieldContent("a\nb"));
    }
}
