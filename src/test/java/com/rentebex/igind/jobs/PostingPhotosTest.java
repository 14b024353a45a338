package com.rentebex.igind.jobs;

import static com.rentebex.igind.jobs.PostingSteps.byText;
import static com.rentebex.igind.jobs.PostingSteps.newAd;
import static com.rentebex.igind.jobs.PostingSteps.next;
import static com.rentebex.igind.jobs.PostingSteps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;

import com.rentebex.igind.R;
import com.rentebex.igind.TestSupport;
import com.rentebex.igind.activity.AndroidCustomDeCarGalleryActivity;
import com.rentebex.igind.activity.AndroidCustomDeOtherGalleryActivity;
import com.rentebex.igind.activity.AndroidCustomDeRealtyGalleryActivity;
import com.rentebex.igind.activity.BeforeDecoration;
import com.rentebex.igind.activity.DeCarActivity;
import com.rentebex.igind.activity.DeOtherActivity;
import com.rentebex.igind.activity.DeRealtyActivity;
import com.rentebex.igind.activity.FullImageActivity;
import com.rentebex.igind.activity.HomeActivity;
import com.rentebex.igind.util.PreferenceUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Photos of an ad: camera, gallery picker, thumbnail strip, full screen with the main photo,
 * delete; the ad is then posted with its photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingSteps.ClassicToast.class)
public class PostingPhotosTest {

    /** The device's media store, which the host lacks: files scanned into it, listed newest first. */
    public static class MediaStoreStandIn extends ContentProvider {
        static final List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            files.clear();
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if (!files.contains(arg)) {
                files.add(0, arg);
            }
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + (files.size() - files.indexOf(arg))));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < files.size(); i++) {
                cursor.addRow(new Object[] {files.get(i), files.size() - i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(80);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void photo(String path) throws Exception {
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
    }

    @Test
    public void photosFromCameraAndGalleryAreShownChosenAndDeleted() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityController<DeCarActivity> form = Robolectric.buildActivity(DeCarActivity.class,
                newAd(home, PostingSteps.CARS, "Մարդատար")).setup();
        DeCarActivity car = form.get();

        // camera: the photo comes back as the result of ACTION_IMAGE_CAPTURE
        byText(car, "Ավելացնել նկար").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent camera = next(car);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        car = form.recreate().get();
        String shot = MediaStoreStandIn.files.get(0);
        photo(shot);
        shadowOf(car).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(shot, DeCarActivity.images.get(0));
        Dialog oneMore = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        oneMore.findViewById(R.id.cameraCloseId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // gallery: the picker lists the media store and adds the tapped photo
        String picked = new File(shot).getParent() + "/gallery.jpg";
        photo(picked);
        MediaStoreStandIn.files.add(0, picked);
        byText(car, "Ավելացնել նկար").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.albom).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ActivityController<AndroidCustomDeCarGalleryActivity> picker =
                Robolectric.buildActivity(AndroidCustomDeCarGalleryActivity.class, next(car)).setup().visible();
        GridView grid = (GridView) picker.get().findViewById(R.id.PhoneImageGrid);
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).performClick();
        picker.get().findViewById(R.id.selectBtn).performClick();
        TestSupport.await(() -> picker.get().isFinishing());
        car = form.recreate().get();
        assertEquals(2, DeCarActivity.images.size());
        assertEquals(picked, DeCarActivity.images.get(0));

        // thumbnail strip -> full screen: the second photo (the camera's) becomes the main one
        car.findViewById(R.id.thumbImage2).performClick();
        Intent full = next(car);
        assertEquals(1, full.getIntExtra("position", -1));
        FullImageActivity viewer = Robolectric.buildActivity(FullImageActivity.class, full).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.gallery_view_pager)).getCurrentItem());
        viewer.findViewById(R.id.selectimg).performClick();
        byText(viewer, "Փակել").performClick();
        TestSupport.await(() -> viewer.isFinishing());
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList(shot, picked), DeCarActivity.images);
        assertTrue(DeCarActivity.generallImage);

        // delete the first thumbnail: the main photo
        form.pause().resume();
        car.findViewById(R.id.itemCheckBox1).performClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Այո").performClick();
        assertEquals(1, DeCarActivity.images.size());
        assertEquals(picked, DeCarActivity.images.get(0));

        // the ad goes to the backend with its photo
        PostingFormsTest.fillCar(car, "91234567");
        byText(car, "Շարունակել").performClick();
        BeforeDecoration services = start(next(car));
        services.findViewById(R.id.deccontinuebefore).performClick();
        PostingSteps.awaitNext(services);
        assertEquals(1, server.imageCount(PreferenceUtil.readPreference(car, "itemnb", "")));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void largeScreenDeletesTheTappedPhotoOfTheSecondPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityController<DeCarActivity> form = Robolectric.buildActivity(DeCarActivity.class,
                newAd(home, PostingSteps.CARS, "Մարդատար")).setup();
        for (int i = 0; i < 6; i++) {
            DeCarActivity.images.add("/photo" + i + ".jpg");
        }
        form.pause().resume();
        DeCarActivity car = form.get();
        ((ViewPager) car.findViewById(R.id.view_pager)).setCurrentItem(1);
        car.findViewById(R.id.itemCheckBox1).performClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Այո").performClick();
        assertEquals(Arrays.asList("/photo0.jpg", "/photo1.jpg", "/photo2.jpg", "/photo3.jpg", "/photo4.jpg"), DeCarActivity.images);
    }

    /** Opens the form's gallery picker, taps its one photo and closes it with the select button. */
    private static void pickFromGallery(Activity form) {
        byText(form, "Ավելացնել նկար").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.albom).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = next(form);
        Class<? extends Activity> cls = intent.getComponent().getClassName().endsWith("RealtyGalleryActivity")
                ? AndroidCustomDeRealtyGalleryActivity.class : AndroidCustomDeOtherGalleryActivity.class;
        Activity picker = Robolectric.buildActivity(cls, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) picker.findViewById(R.id.PhoneImageGrid)).getChildAt(0).performClick();
        picker.findViewById(R.id.selectBtn).performClick();
        TestSupport.await(() -> picker.isFinishing());
    }

    @Test
    public void realEstateAndOtherFormsPickFromTheirGalleries() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        String path = RuntimeEnvironment.getApplication().getCacheDir() + "/gallery.jpg";
        photo(path);
        MediaStoreStandIn.files.add(path);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pickFromGallery(start(newAd(home, PostingSteps.REALTY, "Բնակարաններ")));
        assertEquals(Collections.singletonList(path), DeRealtyActivity.images);

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pickFromGallery(start(newAd(home, "Հեռախոսներ", "Բջջային հեռախոս")));
        assertEquals(Collections.singletonList(path), DeOtherActivity.images);
    }
}
