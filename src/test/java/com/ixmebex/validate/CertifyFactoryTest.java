/*
 * Drives CertifyFactory's real-name gate under Robolectric through the SDK that
 * SdkTestSupport.startSdk starts. validateGame on a plain activity should start
 * CertifyDialogActivity, which the test builds from the recorded intent and fills through submit.
 * Outcomes are read from toasts, from whether the form finishes, and from the callback's
 * AtomicReference. The CertifyFactory singleton keeps the verified state between calls, so the
 * steps must run in this order: a refused number, an accepted adult, a second gate check with no
 * form, then validate as a minor and a gate check that opens CantPlayDialogActivity.
 */
package com.ixmebex.validate;

import static com.ixmebex.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.common.theone.interfaces.common.model.ValidateBean;
import com.ixmebex.SdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertifyFactoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Relies on the form's layout: inside the content frame's first child, index 1 is the name
     * field, index 2 the ID field and index 3 the submit control, so a change to that order breaks
     * every call.
     */
    private static void submit(CertifyDialogActivity certify, String name, String idCard) {
        ViewGroup fields = (ViewGroup) ((ViewGroup) certify.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(1)).setText(name);
        ((EditText) fields.getChildAt(2)).setText(idCard);
        fields.getChildAt(3).performClick();
    }

    @Test
    public void realNameFormLetsAnAdultThroughOnceAndStopsAMinor() {
        SdkTestSupport.startSdk(app);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // An AtomicReference because the callback may arrive off the test thread while await
        // polls; null means the gate has not let the player through.
        AtomicReference<Object> passed = new AtomicReference<>();
        CertifyFactory.getInstance().validateGame(game, passed::set);
        // peek leaves the intent queued so the next line can take it, and taking it empties the
        // queue so the later check for no new screen starts clean.
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent form = shadowOf(game).getNextStartedActivity();
        assertEquals(CertifyDialogActivity.class.getName(), form.getComponent().getClassName());
        CertifyDialogActivity certify = Robolectric.buildActivity(CertifyDialogActivity.class, form).setup().get();

        // a wrong check digit: refused with the server's reason, the form stays and the gate stays shut
        submit(certify, "张三", "110101199001011234");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
        assertFalse(certify.isFinishing());
        assertNull(passed.get());

        submit(certify, "张三", "110101199001011237");
        await(() -> passed.get() != null);
        assertTrue(certify.isFinishing());

        // verified: the next check lets the adult through without the form
        passed.set(null);
        CertifyFactory.getInstance().validateGame(game, passed::set);
        await(() -> passed.get() != null);
        assertNull(shadowOf(game).peekNextStartedActivity());

        // verified as a minor (born 2020): the non-dynamic check shows the can't-play dialog instead
        AtomicReference<ValidateBean> minor = new AtomicReference<>();
        CertifyFactory.getInstance().validate("李四", "110101202001011231", new CertifyListener() {
            @Override
            public void onSuccess(ValidateBean validate) {
                minor.set(validate);
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> minor.get() != null);
        assertTrue(minor.get().isChildFlag());
        // Cleared so the final null check proves this gate check never called back.
        passed.set(null);
        CertifyFactory.getInstance().validateGame(game, passed::set);
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        assertEquals(CantPlayDialogActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertNull(passed.get());
    }
}
