/*
 * Robolectric tests for the app's dialog fragments, each shown on the support fragment manager of
 * an activity. They check the text a dialog shows, which button closes it, what its listener
 * hears, the toast for an empty code, closing after the system recreates the activity, and the
 * width of two notice dialogs. Every dialog goes through show(), which commits it and idles the
 * main looper so the dialog is resumed and its view exists before the test touches it.
 */
package com.torraria.wwd.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.torraria.wwd.R;
import com.torraria.wwd.StandIns;
import com.torraria.wwd.view.activity.AboutUsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Activity the dialogs attach to; the recreate test replaces it with its own controller's
     * activity.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        // AboutUsActivity serves only as a FragmentActivity host; setup() takes it through create,
        // start and resume so fragments can be added.
        host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    private <T extends DialogFragment> T show(T dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        // DialogFragment.show commits its transaction asynchronously; idling the main looper runs
        // it, so getView() is not null afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isResumed());
        return dialog;
    }

    @Test
    public void twoButtonDialogsTellTheirListenerWhatWasChosen() {
        List<String> calls = new ArrayList<>();
        NoTitleDialog2 notitle = NoTitleDialog2.getInstance();
        notitle.setParams(() -> calls.add("left"), "确定退出登录？", "确定", "取消");
        show(notitle);
        assertEquals("确定退出登录？", StandIns.text(notitle.getView(), R.id.tv_content));
        assertEquals("确定", StandIns.text(notitle.getView(), R.id.tv_left));
        assertEquals("取消", StandIns.text(notitle.getView(), R.id.tv_right));
        // The right button closes the dialog without calling the listener, which is why calls
        // holds only one entry from this dialog at the end.
        StandIns.click(notitle.getView().findViewById(R.id.tv_right));
        assertFalse(notitle.isAdded());
        // The same dismissed instance can be shown again; here the left button both closes it and
        // runs the action.
        show(notitle);
        StandIns.click(notitle.getView().findViewById(R.id.tv_left));
        assertFalse(notitle.isAdded());
        assertEquals("[left]", calls.toString());

        CheckNumInputDialog input = new CheckNumInputDialog();
        input.setOnNumButtonClickedListener(new CheckNumInputDialog.OnNumButtonClickedListener() {
            @Override
            public void onCheckButtonClicked(String code) {
                calls.add(code);
            }

            @Override
            public void onButtonCancleClicked() {
                calls.add("cancel");
            }
        });
        show(input);
        // With the input empty, the left button only toasts and leaves the dialog added.
        StandIns.click(input.getView().findViewById(R.id.tv_left));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isAdded());
        ((EditText) input.getView().findViewById(R.id.edt_input)).setText("6688");
        // With "6688" entered, the left button passes the code to onCheckButtonClicked and closes
        // the dialog.
        StandIns.click(input.getView().findViewById(R.id.tv_left));
        assertFalse(input.isAdded());
        show(input);
        // The right button reports onButtonCancleClicked and closes the dialog.
        StandIns.click(input.getView().findViewById(R.id.tv_right));
        assertFalse(input.isAdded());
        // Order of calls: the first dialog's left action, then the code, then the cancel.
        assertEquals("[left, 6688, cancel]", calls.toString());
    }

    @Test
    public void twoButtonDialogsRecreatedByTheSystemCloseOnTheirLeftButton() {
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        host = controller.get();
        // Both dialogs get their params before showing, and each is shown under its own tag so it
        // can be found again after the recreate.
        NoTitleDialog.getInstance().setParams(() -> {}, "确定还款？", "确定", "取消");
        NoTitleDialog2.getInstance().setParams(() -> {}, "确定退出登录？", "确定", "取消");
        show(NoTitleDialog.getInstance());
        // Committed without the helper's idle and resumed check; the test still expects to find it
        // by its tag once the activity is recreated.
        NoTitleDialog2.getInstance().show(host.getSupportFragmentManager(), "dialog2");
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (String tag : new String[]{"dialog", "dialog2"}) {
            // Looked up on the new activity's fragment manager, since the recreate rebuilds the
            // dialogs there rather than reusing the old instances.
            DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(tag);
            StandIns.click(dialog.getView().findViewById(R.id.tv_left));
            assertFalse(tag, dialog.isAdded());
        }
    }

    @Test
    public void noticeDialogsCloseOnTheirButtons() {
        TakePhotoDialog photo = show(new TakePhotoDialog());
        // Width is read while the dialog is shown, before closing it discards its view.
        int photoWidth = photo.getView().getWidth();
        StandIns.click(photo.getView().findViewById(R.id.iv_close));
        assertFalse(photo.isAdded());
        // Shown again so the confirm button's close can be checked on the same instance.
        show(photo);
        StandIns.click(photo.getView().findViewById(R.id.btn_confirm));
        assertFalse(photo.isAdded());

        CardNoticeDialog notice = show(new CardNoticeDialog());
        // The photo notice's sentence runs across the dialog, as the card notice's does.
        assertEquals(notice.getView().getWidth(), photoWidth);
        StandIns.click(notice.getView().findViewById(R.id.btn_confirm));
        assertFalse(notice.isAdded());
    }
}
