package com.elbevio.teacher.live.dialog;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.elbevio.teacher.live.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The privacy dialog finds both link texts inside its message, and each link reports its own tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivacyDialogFragmentTest {

    @Test
    public void messageLinksReportPrivacyAndAgreementTaps() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        PrivacyDialogFragment dialog = new PrivacyDialogFragment();
        dialog.setPrivacyListener(new PrivacyDialogFragment.PrivacyListener() {
            @Override public void onAgreed() { events.add("agreed"); }
            @Override public void onDisagreeClicked() { events.add("disagree"); }
            @Override public void onPrivacyClicked() { events.add("privacy"); }
            @Override public void onAgreementClicked() { events.add("agreement"); }
        });
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "privacy").commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        TextView message = dialog.getDialog().findViewById(R.id.tv_message);
        Spanned text = (Spanned) message.getText();
        assertEquals(activity.getString(R.string.user_privacy_protocol_content), text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        List<String> tapped = new ArrayList<>();
        for (ClickableSpan link : links) {
            link.onClick(message);
            tapped.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)) + "->" + events.remove(0));
        }
        assertEquals(List.of(activity.getString(R.string.user_privacy_protocol_span1) + "->privacy",
                activity.getString(R.string.user_privacy_protocol_span2) + "->agreement"), tapped);

        dialog.getDialog().findViewById(R.id.btn_disagree).performClick();
        assertEquals("disagree", events.get(events.size() - 1));
    }
}
