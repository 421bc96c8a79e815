package com.elbevio.teacher.live.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.elbevio.teacher.live.AppTestEnv;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.constant.SPConstants;
import com.elbevio.teacher.live.managers.TLConnectionManager;
import com.elbevio.teacher.live.managers.UserInfoManager;
import com.elbevio.teacher.live.ui.mine.bean.UserInfoResult;
import com.elbevio.teacher.live.ui.mine.page.activity.UserInfoActivity;
import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.entity.TalAccQuickLoginInfo;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.util.TalAccSecurityUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.zhihu.matisse.ui.MatisseActivity;
import com.elbevio.teacher.live.ui.login.activity.LoginActivity;
import com.elbevio.teacher.live.ui.login.activity.LoginWriteInfoActivity;
import com.elbevio.teacher.live.ui.login.activity.PhoneLoginActivity;
import com.elbevio.teacher.live.ui.main.activity.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Phone login, avatar upload and logout, from the login screen on the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the crop screen decodes, crops and encodes real pictures
public class AccountJobTest {
    private StandIns standIns;

    @Before
    public void setUp() {
        // Each test starts with no saved user and with the privacy key in the app's preferences
        // already true before any screen opens.
        standIns = AppTestEnv.start();
        UserInfoManager.getInstance().clearUserInfo(false);
        SPUtils.getInstance(SPConstants.spName).put(SPConstants.privacySpName, true);
    }

    @After
    public void tearDown() throws Exception {
        UserInfoManager.getInstance().clearUserInfo(false);
        // Resets the account SDK's singletons once requests settle, so the next test's app start
        // initialises the SDK again.
        AppTestEnv.forgetAccountSdk();
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and then running the main looper each time, so it
     * waits about 5 s at most. Background requests advance during each sleep, and their
     * main-thread callbacks run during the idle. It returns silently on timeout, which is why
     * callers assert the same condition afterwards.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the latest toast: ToastUtils shows it in a view of its own. */
    static String toast() {
        // Idling first shows any toast still queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // A toast with no custom view, or with one lacking android.R.id.message, falls back to the
        // text the shadow recorded.
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    /** Logs phone in from the login screen; answers the activity started once the user is saved. */
    Intent phoneLogin(String phone, boolean tryRefusals) throws Exception {
        // The login button must start the phone login page, and that started intent is then used
        // to build the page.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_login).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        PhoneLoginActivity page = Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();

        ((EditText) page.findViewById(R.id.et_phone_number)).setText(phone);
        page.findViewById(R.id.tv_get_verify_code).performClick();
        await(() -> standIns.signIn.lastSmsCode(phone) != null && "发送验证码成功".equals(toast()));
        String code = standIns.signIn.lastSmsCode(phone);
        assertNotNull(code);
        EditText number = page.findViewById(R.id.et_phone_number);
        // Setting the same number again during the countdown must leave the code button disabled,
        // which the next line checks.
        number.setText(number.getText().toString());   // the shown number retyped during the countdown
        assertFalse(page.findViewById(R.id.tv_get_verify_code).isClickable());

        // The wrong code is chosen so it cannot match: 111111 if the real code is 000000,
        // otherwise 000000.
        if (tryRefusals) {
            // Without the agreement ticked the login is refused.
            ((EditText) page.findViewById(R.id.et_phone_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
            page.findViewById(R.id.bt_Login).performClick();
            assertEquals("请先勾选下方的协议", toast());

            // A wrong code shows the SDK's message and stays.
            page.findViewById(R.id.iv_check_select).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            page.findViewById(R.id.bt_Login).performClick();
            await(() -> "验证码错误".equals(toast()));
            assertEquals("验证码错误", toast());
            assertTrue(!page.isFinishing());
        } else {
            // The agreement box is clicked exactly once on each path; a second click would untick
            // it, and the final login would then be refused.
            page.findViewById(R.id.iv_check_select).performClick();
        }

        ((EditText) page.findViewById(R.id.et_phone_verify_code)).setText(code);
        // Advances the main looper clock by 2 s before the login click, just as on the refusal
        // path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.findViewById(R.id.bt_Login).performClick();
        // The page finishes only after the login completes and the next screen has been started.
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        // The activity the page started last: the main screen for an account that has a profile,
        // the profile page for a new phone.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void phoneLoginOpensMainForATeacherAndTheProfilePageForANewPhone() throws Exception {
        Intent main = phoneLogin("13800000001", true);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(UserInfoManager.getInstance().isLoginValid());
        assertEquals("王老师", UserInfoManager.getInstance().getUserInfo().getUserName());

        // Once the token check names the login's type, the account SDK's provider hands a sibling
        // app this login's token.
        await(() -> !sharedLogin().isEmpty());
        // The await above polls because sharedLogin returns "" until the provider holds this
        // login.
        assertTrue(!sharedLogin().isEmpty());
        TalAccQuickLoginInfo shared = JSON.parseObject(TalAccSecurityUtil.decrypt(sharedLogin(), "talacc"),
                TalAccQuickLoginInfo.class);
        assertEquals("13800000001", standIns.signIn.accountOfToken(shared.getToken()).phone);

        // Clearing the saved user lets a second login start from the login screen within the same
        // test.
        UserInfoManager.getInstance().clearUserInfo(false);
        Intent writeInfo = phoneLogin("13700000701", false);
        assertEquals(LoginWriteInfoActivity.class.getName(), writeInfo.getComponent().getClassName());
    }

    @Test
    public void pickedAndCroppedAvatarIsUploadedAndSavedToTheProfile() throws Exception {
        phoneLogin("13700000702", false);
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permissions that the avatar picker path may request, so no permission prompt
        // interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent start = new Intent(app, UserInfoActivity.class).putExtra("key_user_name", "新老师");
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, start).setup().get();

        page.findViewById(R.id.cl_avatar_item).performClick();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());

        // The picker shows the newest picture first in a full square cell; a tap on it and 确定 pick it.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        MatisseActivity matisse = Robolectric.buildActivity(MatisseActivity.class, picker).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup screen = (ViewGroup) ((ViewGroup) matisse.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) screen.getChildAt(1);   // under the bar of 拍照 and 确定
        View first = grid.getChildAt(0);
        // A cell as tall as a column is wide is square, so the point at half its width on both
        // axes lies inside the first cell.
        assertEquals(grid.getColumnWidth(), first.getHeight());
        int position = grid.pointToPosition(first.getWidth() / 2, first.getWidth() / 2);
        assertEquals(0, position);
        grid.performItemClick(first, position, grid.getItemIdAtPosition(position));
        clickText(matisse.getWindow().getDecorView(), "确定(1/1)");
        Intent selection = shadowOf(matisse).getResultIntent();
        // Row _id 8 is the first row Pictures returns, so picking the first cell yields this URI.
        Uri picked = Uri.parse("content://media/external/images/media/8");
        assertEquals(List.of(picked), selection.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, selection);

        // The manifest's crop screen loads the picture and writes its square to the given output.
        Intent crop = shadowOf(page).getNextStartedActivity();
        // The crop intent must resolve through the manifest before the crop screen is built from
        // it.
        assertNotNull(app.getPackageManager().resolveActivity(crop, 0));
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 640x480 red PNG is served as the picked picture's content, so the crop screen decodes
        // a real bitmap.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        UCropActivity cropPage = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        GestureCropImageView image = cropPage.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        // The picture loads asynchronously, so the crop menu is clicked only after the view has a
        // bitmap.
        await(() -> image.getViewBitmap() != null);
        shadowOf(cropPage).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        await(cropPage::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropPage).getResultCode());
        Intent cropped = shadowOf(cropPage).getResultIntent();
        Bitmap square = BitmapFactory.decodeFile(UCrop.getOutput(cropped).getPath());
        assertEquals(square.getWidth(), square.getHeight());
        // The output is square, with a side greater than 0 and at most 300 pixels.
        assertTrue(square.getWidth() > 0 && square.getWidth() <= 300);
        // These exact bytes are what the saved avatar URL must later serve.
        byte[] jpeg = Files.readAllBytes(new File(UCrop.getOutput(cropped).getPath()).toPath());
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, cropped);

        await(() -> "上传成功，正在审核中...".equals(toast()));
        assertEquals("上传成功，正在审核中...", toast());
        UserInfoResult saved = TLConnectionManager.getInstance().getApi().getUserInfo().blockingFirst().getData();
        try (InputStream in = new URL(saved.getAvatarUrl()).openStream()) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }
    }

    @Test
    public void logoutFromTheMineTabClearsTheUserAndBothSessions() throws Exception {
        Intent toMain = phoneLogin("13800000001", false);
        String token = UserInfoManager.getInstance().getTalToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        clickText(main.getWindow().getDecorView(), "我的");
        // The tab's content appears only after it loads, so the test waits until the logout view
        // exists and is shown.
        await(() -> main.findViewById(R.id.tv_logout) != null && main.findViewById(R.id.tv_logout).isShown());
        main.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        await(() -> standIns.signIn.accountOfToken(token) == null);
        assertNull(standIns.signIn.accountOfToken(token));
        assertNull(UserInfoManager.getInstance().getUserInfo());
        assertEquals("", TalAccApiFactory.getTalAccSession().getToken());
        assertTrue(main.findViewById(R.id.tv_login).isShown());
    }

    /** What TalAccProvider hands a sibling app: this login, encrypted, or "". */
    static String sharedLogin() {
        // Queries the provider and returns column 0 of its first row.
        Uri uri = Uri.parse("content://com.elbevio.teacher.live.talacc.provider");
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** The device's pictures as the media store lists them, newest first: _id, mime type, size. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, selection and sort order and returns the same two rows in the requested
         * projection. MatrixCursor.addRow throws unless the projection has exactly three columns,
         * which are read as _id, mime type and size.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {8L, "image/jpeg", 2048L});
            cursor.addRow(new Object[] {7L, "image/png", 1024L});
            return cursor;
        }

        /**
         * The remaining operations do nothing and return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Clicks the clickable view that holds the text (a tab, a list row). */
    static void clickText(View root, String text) {
        // Walks the touchable views in getTouchables order and clicks the first one whose subtree
        // contains the text; findViewsWithText matches partially and ignores case.
        for (View v : root.getTouchables()) {
            List<View> found = new ArrayList<>();
            // findViewsWithText takes an ArrayList; the double cast only changes the declared type
            // of found.
            v.findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                v.performClick();
                // Runs the work the click posted before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no clickable view shows " + text);
    }
}
