package com.ixmebex.validate;

import static com.ixmebex.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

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

    @Test
    public void unverifiedUserIsSentToTheRealNameFormAndNotLetThrough() {
        SdkTestSupport.startSdk(app);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> passed = new AtomicReference<>();
        CertifyFactory.getInstance().validateGame(game, passed::set);
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent form = shadowOf(game).getNextStartedActivity();
        assertEquals(CertifyDialogActivity.class.getName(), form.getComponent().getClassName());

        CertifyDialogActivity certify = Robolectric.buildActivity(CertifyDialogActivity.class, form).setup().get();
        ViewGroup fields = (ViewGroup) ((ViewGroup) certify.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(1)).setText("张三");
        ((EditText) fields.getChildAt(2)).setText("110101199001011234");
        fields.getChildAt(3).performClick();
        // the server can't verify the ID: the form stays, says why, and the gate stays shut
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(passed.get());
    }
}
