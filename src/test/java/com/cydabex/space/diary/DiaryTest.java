/*
 * Robolectric tests of the love diary screens, run against the server whose Store each Couple
 * seeds. A test builds a Couple, may post diaries or comments with Couple.call as the other phone
 * would, signs one partner in and opens DiaryListActivity through Device. It then checks both the
 * screen and the server's own list, read back by diaries(). Couple ids come from the store's
 * nextId, so each Couple's users and love home are new. closeScreens runs after every test and
 * destroys leftover activities, so none of them receives the next test's events.
 */
package com.cydabex.space.diary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cydabex.space.been.diary.diaryList.DiaryListData;
import com.cydabex.space.been.diary.diaryList.DiaryMain;
import com.cydabex.space.host.Device;
import com.cydabex.space.ui.diary.DiaryCreateActivity;
import com.cydabex.space.ui.diary.DiaryDetailActivity;
import com.cydabex.space.ui.diary.DiaryListActivity;
import com.cydabex.space.util.DESUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zy.photoview.PictureScaleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The love diary: list, write with photos, read, comment, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * Device logs into a byte buffer that nothing reads, which keeps its output out of the test
     * report.
     */
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));

    @After
    public void closeScreens() {
        Couple.closeAll(device);
    }

    /** The partner writes a diary from the other phone. */
    private static void write(Couple c, Store.User u, String text, String... pics) throws Exception {
        // Builds the listPic JSON array, putting a comma before every entry but the first; with no
        // pictures it stays empty and the body carries "listPic":[]. Every entry claims 60×40, the
        // size Couple.served writes.
        StringBuilder list = new StringBuilder();
        for (String p : pics) {
            list.append(list.length() == 0 ? "" : ",").append("{\"pic\":\"").append(p).append("\",\"width\":60,\"height\":40}");
        }
        // Contents are pasted into the JSON unescaped, so the text must not contain quotes or
        // backslashes.
        Couple.call("POST", "/lovers/add/lovediary", "{\"lovehomeid\":\"" + c.home.id + "\",\"fuserid\":\"" + u.userid
                + "\",\"contents\":\"" + text + "\",\"listPic\":[" + list + "]}");
    }

    /** The love home's diaries as the server lists them, newest first. */
    private static List<DiaryListData> diaries(Couple c, Store.User u) throws Exception {
        // Asks for page 1 with up to 50 entries, enough for every test here, which writes at most
        // 26. The data field is DES-encrypted, so it is decrypted with DESUtil before Gson parses
        // it as a list.
        DiaryMain m = new Gson().fromJson(Couple.call("GET", "/lovers/lovediary/list/" + u.userid + "/" + u.lovehomeid + "/1/50", null), DiaryMain.class);
        // A non-zero code is read as "no diaries", so the delete and isolation tests see an empty
        // list rather than an exception.
        if (m.getCode() != 0) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(DESUtil.decryptText(m.getData()), new TypeToken<List<DiaryListData>>() {
        }.getType());
    }

    private RecyclerView list() {
        return (RecyclerView) device.find("recyclerView");
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** Picks gallery pictures by their rows in the picker (newest first) and confirms. */
    private void pick(int... rows) {
        // Rows are positions in the picker's "list" view, so 0 is the newest picture; each tap
        // selects one.
        for (int r : rows) {
            device.item("list", r);
        }
        // The picker's confirm button, found by its text.
        device.tapText("确定");
    }

    /** Picks gallery pictures by their file names and confirms. */
    private void pick(String... names) {
        for (String n : names) {
            device.tapText(n);
        }
        device.tapText("确定");
    }

    /**
     * The list loads 20 diaries per page, so 25 diaries take exactly two pages: 20, then 5.
     */
    @Test
    public void listShowsEmptyStateThenPagesOfDiariesAndRefreshes() throws Exception {
        Couple c = new Couple(30);
        c.signIn(device, c.me);
        Couple.open(device, DiaryListActivity.class);
        assertNotNull("empty state", device.find("noDataText"));
        device.back();

        // Written by the partner from the server side, so the signed-in user sees diaries they did
        // not write.
        for (int i = 1; i <= 25; i++) {
            write(c, c.partner, "日记" + i);
        }
        Couple.open(device, DiaryListActivity.class);
        assertNull(device.find("noDataText"));
        assertEquals(20, list().getAdapter().getItemCount());

        // scrolling to the end loads the next page; pulling up once more finds no more
        list().scrollToPosition(19);
        device.waitMs(800);
        assertEquals(25, list().getAdapter().getItemCount());
        list().scrollToPosition(24);
        device.waitMs(300);
        // A negative dy drags the finger upward, the pull-up gesture; with every page loaded, the
        // app answers with a toast.
        Couple.drag(device, device.find("smartRefreshLayout"), 0, -600);
        device.waitMs(800);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        write(c, c.partner, "最新的一篇");
        list().scrollToPosition(0);
        device.waitMs(300);
        // A positive dy pulls down to refresh; the list resets to page one, 20 of the now 26
        // diaries, with the newest first.
        Couple.drag(device, device.find("smartRefreshLayout"), 0, 600);
        device.waitMs(800);
        assertEquals("a refresh starts again from the first page", 20, list().getAdapter().getItemCount());
        assertEquals("最新的一篇", text("contentText"));
    }

    /**
     * Checks that a picture under 100 KB uploads unchanged and a larger one is compressed before
     * upload.
     */
    @Test
    public void writeWithPhotosCompressesUploadsAndHeadsBothLists() throws Exception {
        // A uniform-colour 60×40 PNG compresses far below 100 KB.
        File small = Couple.picture("small.png", 60, 40, false);
        // Seeded random noise barely compresses, so the 400×300 file ends up above 100 KB; the
        // assertion at the end confirms this.
        File big = Couple.picture("big.png", 400, 300, true);
        Couple c = new Couple(30);
        c.signIn(device, c.me);
        Couple.open(device, DiaryListActivity.class);
        device.tap("addDiaryImage");
        device.type("contentEdit", "今天我们去看海了");
        device.tap("addImageRel");
        pick("small.png", "big.png");
        device.tap("barRight");
        device.waitMs(3000);
        assertTrue(device.top() instanceof DiaryListActivity);

        List<DiaryListData> saved = diaries(c, c.me);
        assertEquals(1, saved.size());
        assertEquals("今天我们去看海了", saved.get(0).getContents());
        assertEquals(2, saved.get(0).getListPic().size());
        long smallest = Long.MAX_VALUE;
        long largest = 0;
        for (com.cydabex.space.been.diary.diaryList.ListPic p : saved.get(0).getListPic()) {
            // The stored file name is the last path segment of the picture URL the server
            // returned.
            File f = new File(Device.server().files, p.getPic().substring(p.getPic().lastIndexOf('/') + 1));
            assertTrue(f.isFile());
            smallest = Math.min(smallest, f.length());
            largest = Math.max(largest, f.length());
        }
        assertEquals("a picture under 100 KB goes up as it is", small.length(), smallest);
        assertTrue("the big picture was shrunk", big.length() > 100 * 1024 && largest < big.length());
        // The first card is checked for view type 2 here, with two photos, and for view type 1 in
        // the edit test, with one.
        assertEquals(2, list().getAdapter().getItemViewType(0));
        assertEquals("今天我们去看海了", text("contentText"));

        // switchTo clears the token and restarts before the partner is signed in, so the partner's
        // list is loaded fresh.
        c.switchTo(device, c.partner);
        Couple.open(device, DiaryListActivity.class);
        assertEquals("今天我们去看海了", text("contentText"));
    }

    /**
     * Seeds 22 comments, more than the detail screen's first page of 20, so the 21st and 22nd only
     * appear after a pull-up.
     */
    @Test
    public void readDiaryWithPhotosAndComments() throws Exception {
        Couple c = new Couple(30);
        write(c, c.partner, "海边的晚霞", Couple.served("a.png"), Couple.served("b.png"));
        String id = String.valueOf(diaries(c, c.partner).get(0).getId());
        for (int i = 1; i <= 22; i++) {
            // Only the 22nd comment, the newest, reads 真美; the detail screen shows it first.
            Couple.call("POST", "/lovers/add/diarycmmt", "{\"lovediaryid\":\"" + id + "\",\"contents\":\"" + (i == 22 ? "真美" : "第" + i + "条")
                    + "\",\"fuserid\":\"" + c.partner.userid + "\",\"lovehomeid\":\"" + c.home.id + "\",\"cid\":0}");
        }
        c.signIn(device, c.me);
        Couple.open(device, DiaryListActivity.class);
        device.tap("topicLinear");
        device.waitMs(800);

        assertTrue(device.top() instanceof DiaryDetailActivity);
        assertEquals("海边的晚霞", text("contentText"));
        assertNotNull(device.find("image1"));
        View comment = ((android.view.ViewGroup) device.find("evaLinear")).getChildAt(0);
        assertEquals("真美", ((TextView) comment.findViewById(com.cydabex.space.R.id.contentText)).getText().toString());
        // The comment's author is the partner, not the signed-in user, so the reply control is
        // offered.
        assertNotNull("the partner's comment can be answered", device.find("replyText"));
        ViewGroup comments = (ViewGroup) device.find("evaLinear");
        assertEquals(20, comments.getChildCount());
        RecyclerView page = (RecyclerView) device.find("recyclerView");
        // Scrolls far past the end so the page sits at its bottom before the pull-up.
        page.scrollBy(0, 100000);
        device.settle();
        Couple.drag(device, device.find("smartRefreshLayout"), 0, -600);
        device.waitMs(800);
        assertEquals("pulling up loads the older comments", 22, comments.getChildCount());

        // image1 is the second picture, so the viewer opens at index 1 and its counter reads 2/2.
        device.tap("image1");
        device.waitMs(300);
        assertTrue(device.top() instanceof PictureScaleActivity);
        assertEquals("2/2", text("descText"));
        assertEquals(1, ((android.support.v4.view.ViewPager) device.find("viewPage")).getCurrentItem());
    }

    /**
     * A user's own comment offers no reply; the partner's reply then shows first, named as
     * "replier @ author".
     */
    @Test
    public void commentAndReplyReachThePartner() throws Exception {
        Couple c = new Couple(30);
        write(c, c.me, "我们的第一篇日记");
        c.signIn(device, c.me);
        Couple.open(device, DiaryListActivity.class);
        device.tap("topicLinear");
        device.waitMs(500);
        device.type("editText", "好开心");
        device.tap("submitText");
        device.waitMs(800);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // replyText is looked up after the user's own comment is posted, and must be absent.
        assertNull("no reply to one's own comment", device.find("replyText"));

        c.switchTo(device, c.partner);
        Couple.open(device, DiaryListActivity.class);
        device.tap("topicLinear");
        device.waitMs(500);
        // The partner taps reply on Ann's comment before typing, so the new comment becomes a
        // reply to it.
        device.tap("replyText");
        device.type("editText", "我也是");
        device.tap("submitText");
        device.waitMs(800);
        View first = ((android.view.ViewGroup) device.find("evaLinear")).getChildAt(0);
        assertEquals("Bo @ Ann", ((TextView) first.findViewById(com.cydabex.space.R.id.nameText)).getText().toString());
        assertEquals("我也是", ((TextView) first.findViewById(com.cydabex.space.R.id.contentText)).getText().toString());
    }

    /**
     * Edits a diary from its card's more menu, adds one photo, then deletes the diary from the
     * same menu.
     */
    @Test
    public void editThenDeleteFromTheList() throws Exception {
        Couple.picture("photo.png", 60, 40, false);
        Couple c = new Couple(30);
        write(c, c.me, "写错了");
        c.signIn(device, c.me);
        Couple.open(device, DiaryListActivity.class);
        // moreLinear opens the card's menu; editText here is a menu entry, not the comment input.
        device.tap("moreLinear");
        device.tap("editText");
        device.waitMs(500);
        assertTrue(device.top() instanceof DiaryCreateActivity);
        // The edit screen shows 保存 on its bar button and is pre-filled with the diary's text.
        assertEquals("保存", text("barRightText"));
        assertEquals("写错了", text("contentEdit"));
        device.type("contentEdit", "改好了");
        device.tap("addImageRel");
        pick("photo.png");
        device.tap("barRight");
        device.waitMs(2000);

        assertTrue(device.top() instanceof DiaryListActivity);
        assertEquals("改好了", text("contentText"));
        assertEquals("the added photo is shown", 1, list().getAdapter().getItemViewType(0));
        assertEquals(1, diaries(c, c.me).get(0).getListPic().size());

        device.tap("moreLinear");
        device.tap("deleteText");
        device.waitMs(800);
        assertNotNull(device.find("noDataText"));
        assertTrue(diaries(c, c.partner).isEmpty());
    }

    /**
     * Posting with no text and no pictures leaves the create screen open and sends nothing;
     * picking ten pictures stops at nine.
     */
    @Test
    public void emptyDiaryIsNotSentAndNineIsTheMostPhotos() throws Exception {
        for (int i = 0; i < 10; i++) {
            Couple.picture("p" + i + ".png", 20, 20, false);
        }
        Couple c = new Couple(30);
        c.signIn(device, c.me);
        Couple.open(device, DiaryListActivity.class);
        device.tap("addDiaryImage");
        device.tap("barRight");
        device.waitMs(500);
        assertNotNull(device.find("addImageRel"));
        assertTrue(device.top() instanceof DiaryCreateActivity);
        assertTrue(diaries(c, c.me).isEmpty());

        device.tap("addImageRel");
        // Ten rows are tapped; the tenth is refused with a toast, and with nine photos the grid
        // drops its add tile.
        pick(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        assertEquals("最多选择9个", ShadowToast.getTextOfLatestToast());
        RecyclerView tiles = (RecyclerView) device.find("recyclerView");
        assertEquals("nine photos and no add tile", 9, tiles.getAdapter().getItemCount());
    }

    /**
     * Commenting from the card's inline field: the writer sees "Ann@Bo: …", while the partner's
     * card shows "Ann: …".
     */
    @Test
    public void inlineCommentShowsOnTheCardAndReachesThePartner() throws Exception {
        Couple c = new Couple(30);
        write(c, c.partner, "今天吃了火锅");
        c.signIn(device, c.me);
        Couple.open(device, DiaryListActivity.class);
        EditText input = (EditText) device.find("editText");
        input.setText("下次还去");
        // Fires the keyboard's send action directly, the same path as the IME send key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        device.waitMs(800);
        assertEquals("Ann@Bo: 下次还去", text("replyItemText"));
        assertEquals("1", text("evaCountText"));

        c.switchTo(device, c.partner);
        Couple.open(device, DiaryListActivity.class);
        assertEquals("Ann: 下次还去", text("replyItemText"));
        assertEquals(1, diaries(c, c.partner).get(0).getCommentCount());
    }

    /**
     * Diaries and comments stay within one love home, even when a user of another couple knows a
     * diary id.
     */
    @Test
    public void anotherCoupleSeesNoneOfTheseDiaries() throws Exception {
        Couple c = new Couple(30);
        Couple other = new Couple(5);
        write(c, c.me, "只给你看");
        write(other, other.me, "别人的日记");
        assertEquals(1, diaries(c, c.partner).size());
        assertEquals("只给你看", diaries(c, c.partner).get(0).getContents());
        String id = String.valueOf(diaries(c, c.me).get(0).getId());
        // Posting a comment with the other couple's user and home on c's diary returns an error
        // body naming a missing diary.
        String answer = Couple.call("POST", "/lovers/add/diarycmmt", "{\"lovediaryid\":\"" + id + "\",\"contents\":\"hi\",\"fuserid\":\""
                + other.me.userid + "\",\"lovehomeid\":\"" + other.home.id + "\",\"cid\":0}");
        assertTrue(answer.contains("日记不存在"));
        // Token and love tag come from other.partner, so the list is the other couple's; only the
        // stored partner name comes from c.
        c.signIn(device, other.partner);
        Couple.open(device, DiaryListActivity.class);
        assertEquals("别人的日记", text("contentText"));
        assertEquals(1, list().getAdapter().getItemCount());
    }
}
