/*
 * Checks the result screen shown after a submit. For each submitted type it hides one button, and
 * each other button starts another form with showBoard set and then finishes. A ship is written to
 * preferences under ConstantId.BOARD before any offer, and each started Intent is opened as a real
 * form through ReportTests.open. The fields that form shows prove the saved ship was filled in.
 */
package com.norvotor.reports;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.ApplyAncActivity;
import com.norvotor.activity.ApplyChannelActivity;
import com.norvotor.activity.ApplyIntoReportActivity;
import com.norvotor.activity.ApplyOutReportActivity;
import com.norvotor.activity.SubmitResultActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.mvp.bean.UploadOutBean;
import com.norvotor.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.norvotor.TestSupport.click;
import static com.norvotor.TestSupport.shown;
import static com.norvotor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: after a submit the result screen offers the other forms (not the one just submitted); each
 * opens with the last ship filled in; "return" just closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitResultTest {

    /** Opens the result screen after a submit of this type and taps one of its buttons. */
    private Intent offer(int type, int hidden, int button, Class<? extends Activity> form) {
        // type names the form just submitted; the pairs below show, for example, that type 0 hides
        // tv_sumit_jg, the button that opens the inbound form.
        SubmitResultActivity result = ReportTests.open(SubmitResultActivity.class, new Intent().putExtra("type", type));
        assertFalse(shown(result, hidden));
        click(result, button);
        // getNextStartedActivity removes the Intent it returns, so each offer sees only the one
        // its own click started.
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(form.getName(), next.getComponent().getClassName());
        // Each form must get showBoard true; the fields checked after opening it come from the
        // saved ship.
        assertTrue(next.getBooleanExtra("showBoard", false));
        // The result screen closes itself once it has started the next form.
        assertTrue(result.isFinishing());
        return next;
    }

    @Test
    public void resultOffersTheOtherForms() throws Exception {
        ReportTests.loginAsWithCachedLists(TestSupport.server(), "1");
        UploadOutBean.ShipInfoBean ship = new UploadOutBean.ShipInfoBean();
        ship.setShipNameCh("浙海运18");
        ship.setShipNameEn("ZHE HAI YUN 18");
        ship.setMmsi("412345678");
        ship.setShipType("散货船");
        ship.setBuiltDate("2009-06-18");
        // With isChinaShip "1", the outbound form shows 中国 as the country although no country is
        // saved.
        ship.setIsChinaShip("1");
        SharePreferenceUtils.put(TestSupport.app(), ConstantId.BOARD, new Gson().toJson(ship));

        Intent out = offer(0, R.id.tv_sumit_jg, R.id.tv_sumit_cg, ApplyOutReportActivity.class);
        // Opening the form with the Intent the result screen produced means its extras are what
        // fill it.
        ApplyOutReportActivity outForm = ReportTests.open(ApplyOutReportActivity.class, out);
        assertEquals("浙海运18", text(outForm, R.id.et_board_cn));
        assertEquals("412345678", text(outForm, R.id.et_mmsi));
        assertEquals("2009-06-18", text(outForm, R.id.tv_build_date));
        assertEquals("中国", text(outForm, R.id.tv_board_country));

        Intent in = offer(2, R.id.tv_sumit_hc, R.id.tv_sumit_jg, ApplyIntoReportActivity.class);
        ApplyIntoReportActivity inForm = ReportTests.open(ApplyIntoReportActivity.class, in);
        assertEquals("ZHE HAI YUN 18", text(inForm, R.id.et_board_en));
        assertEquals("散货船", text(inForm, R.id.tv_board_type));

        Intent channel = offer(3, R.id.tv_sumit_md, R.id.tv_sumit_hc, ApplyChannelActivity.class);
        ApplyChannelActivity channelForm = ReportTests.open(ApplyChannelActivity.class, channel);
        assertEquals("浙海运18", text(channelForm, R.id.et_board_cn));

        // Type 0 again with another button: one result screen offers several forms.
        Intent anc = offer(0, R.id.tv_sumit_jg, R.id.tv_sumit_md, ApplyAncActivity.class);
        ApplyAncActivity ancForm = ReportTests.open(ApplyAncActivity.class, anc);
        assertEquals("412345678", text(ancForm, R.id.et_mmsi));

        SubmitResultActivity result = ReportTests.open(SubmitResultActivity.class, new Intent().putExtra("type", 0));
        click(result, R.id.tv_return);
        assertTrue(result.isFinishing());
        // Return finishes without queuing any Intent.
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}
