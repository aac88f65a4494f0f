/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): the device's IM client, which serves every service. It keeps the device's local store
 * (conversations, recent list, unread counts, profiles) in memory, one box per signed-in account,
 * and talks to the IM server through NimRelay (the message relay of the app's stand-in API server). */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * How messages travel: sendMessage files the message in the sender's box at once and posts it to
 * the relay (after uploading its file, for an image or a voice clip); sendMessageReceipt posts a
 * read receipt. While an account is signed in, a poller fetches the relay's events for it (messages
 * to and from it, receipts by and for it) and applies them on the main looper: a new incoming
 * message counts as unread unless its conversation is the chatting account, and the receive
 * observers hear of it; a receipt marks the sender's messages read and the receipt observers hear
 * of it.
 *
 * The store is the device's own: it lives as long as the app's data. A process starts empty
 * (init); signing in on a device whose app data was cleared (a marker in the app's preferences
 * is gone, as after "newdevice") drops what is in memory, as on a new phone. The first fetch for
 * an account on a device then brings its whole history from the relay, quietly (roaming
 * messages): the recent list and unread counts follow from it, no observer is told.
 */
final class NimStore implements MsgService, MsgServiceObserve, AuthService, UserService {
    private static final NimStore INSTANCE = new NimStore();
    /** NIM's codes: no permission (not signed in), and a refused sign-in. */
    private static final int RES_FORBIDDEN = 403;
    private static final long POLL_MS = 300;
    private static final String LOCAL_PREFS = "nim_local";

    private static final class Box {
        final Map<String, List<NimMessage>> history = new HashMap<>();
        final Map<String, NimRecent> recents = new HashMap<>();
        /** The last relay event applied. */
        long seq;
    }

    /** A custom attachment received while no parser was registered: its json as it came. */
    private static final class RawAttachment implements MsgAttachment {
        private final String json;

        RawAttachment(String json) {
            this.json = json;
        }

        @Override
        public String toJson(boolean send) {
            return json;
        }
    }

    private final Map<String, Box> boxes = new HashMap<>();
    private final Map<String, NimUser> users = new HashMap<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();
    private final ExecutorService outbox = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "nim-outbox");
            thread.setDaemon(true);
            return thread;
        }
    });
    private Context context;
    private MsgAttachmentParser parser;
    private String account = "";
    private String token = "";
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    /** Bumped by init, login and logout; a poller runs while its session is the current one. */
    private int session;

    private NimStore() {
    }

    static NimStore get() {
        return INSTANCE;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A new process of the app: nothing is in memory yet. */
    synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (app == this.context) {
            return;
        }
        this.context = app;
        session++;
        boxes.clear();
        users.clear();
        receiveObservers.clear();
        receiptObservers.clear();
        parser = null;
        account = "";
        token = "";
        chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    }

    /** Drops what is in memory when the app's data was cleared since it was filled. */
    private void checkLocalStore() {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(LOCAL_PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("device")) {
            boxes.clear();
            users.clear();
            prefs.edit().putString("device", UUID.randomUUID().toString()).commit();
        }
    }

    private synchronized boolean isCurrent(int session) {
        return this.session == session;
    }

    private Box box(String owner) {
        Box box = boxes.get(owner);
        if (box == null) {
            box = new Box();
            boxes.put(owner, box);
        }
        return box;
    }

    private List<NimMessage> history(String owner, String sessionId) {
        Box box = box(owner);
        List<NimMessage> list = box.history.get(sessionId);
        if (list == null) {
            list = new ArrayList<>();
            box.history.put(sessionId, list);
        }
        return list;
    }

    private static int indexOf(List<NimMessage> list, String uuid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    /** Files a message in the owner's conversation and makes it that conversation's recent entry. */
    private void store(String owner, NimMessage message, boolean countUnread) {
        history(owner, message.getSessionId()).add(message);
        Map<String, NimRecent> recents = box(owner).recents;
        NimRecent recent = recents.get(message.getSessionId());
        if (recent == null) {
            recent = new NimRecent(message.getSessionId(), message);
            recents.put(message.getSessionId(), recent);
        } else {
            recent.setLast(message);
        }
        if (countUnread) {
            recent.addUnread();
        }
    }

    /** The owner has read the conversation up to time: those messages are read, no longer unread. */
    private void markRead(String owner, String sessionId, long time) {
        int newer = 0;
        for (NimMessage message : history(owner, sessionId)) {
            if (message.getDirect() == MsgDirectionEnum.In) {
                if (message.getTime() <= time) {
                    message.setStatus(MsgStatusEnum.read);
                } else {
                    newer++;
                }
            }
        }
        NimRecent recent = box(owner).recents.get(sessionId);
        if (recent != null) {
            recent.limitUnread(newer);
        }
    }

    /** The reader has read the owner's messages up to time. */
    private void markRemoteRead(String owner, String reader, long time) {
        for (NimMessage message : history(owner, reader)) {
            if (message.getDirect() == MsgDirectionEnum.Out && message.getTime() <= time) {
                message.setRemoteRead(true);
            }
        }
    }

    private static <T> void notifyObservers(List<Observer<T>> observers, final T event) {
        for (final Observer<T> observer : new ArrayList<>(observers)) {
            post(new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(event);
                }
            });
        }
    }

    synchronized String nameOf(String account) {
        NimUser user = users.get(account);
        return user == null ? null : user.getName();
    }

    private static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                o.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /************************************ relay ************************************/

    /** Fetches the relay's events for the account until another sign-in (or process) takes over. */
    private void startPoller(final int mySession, final String acc, final String tok) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long after;
                synchronized (NimStore.this) {
                    after = box(acc).seq;
                }
                boolean roaming = after == 0;
                while (isCurrent(mySession)) {
                    try {
                        final JSONObject data = (JSONObject) NimRelay.get("/im/sync" + NimRelay.query(
                                "account", acc, "token", tok, "after", String.valueOf(after)));
                        JSONArray events = data.getJSONArray("events");
                        if (events.length() > 0) {
                            after = events.getJSONObject(events.length() - 1).getLong("seq");
                            final boolean quiet = roaming;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    apply(mySession, acc, data, quiet);
                                }
                            });
                        }
                        roaming = false;
                    } catch (IOException | NimRelay.RelayException | JSONException | ClassCastException e) {
                        // the server is away or refused: try again at the next round
                    }
                    try {
                        Thread.sleep(POLL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "nim-sync-" + acc);
        thread.setDaemon(true);
        thread.start();
    }

    /** Applies fetched events to the account's box (on the main looper), then tells the observers. */
    private void apply(int mySession, String acc, JSONObject data, boolean quiet) {
        List<NimMessage> received = new ArrayList<>();
        List<MessageReceipt> receipts = new ArrayList<>();
        synchronized (this) {
            if (session != mySession) {
                return;
            }
            Box box = box(acc);
            JSONArray profiles = data.optJSONArray("users");
            for (int i = 0; profiles != null && i < profiles.length(); i++) {
                remember(profiles.optJSONObject(i));
            }
            JSONArray events = data.optJSONArray("events");
            for (int i = 0; events != null && i < events.length(); i++) {
                JSONObject event = events.optJSONObject(i);
                long seq = event.optLong("seq");
                if (seq <= box.seq) {
                    continue;
                }
                box.seq = seq;
                if ("msg".equals(event.optString("kind"))) {
                    NimMessage message = fromRelay(acc, event);
                    if (message == null || indexOf(history(acc, message.getSessionId()), message.getUuid()) >= 0) {
                        continue;
                    }
                    boolean in = message.getDirect() == MsgDirectionEnum.In;
                    store(acc, message, in && !message.getSessionId().equals(chattingAccount));
                    if (in) {
                        received.add(message);
                    }
                } else if ("receipt".equals(event.optString("kind"))) {
                    String reader = event.optString("reader");
                    String sender = event.optString("sender");
                    long time = event.optLong("time");
                    if (sender.equals(acc)) {
                        markRemoteRead(acc, reader, time);
                        receipts.add(new MessageReceipt(reader, time));
                    }
                    if (reader.equals(acc)) {
                        markRead(acc, sender, time);
                    }
                }
            }
        }
        if (quiet) {
            return;
        }
        for (NimMessage message : received) {
            notifyObservers(receiveObservers, Collections.<IMMessage>singletonList(message));
        }
        if (!receipts.isEmpty()) {
            notifyObservers(receiptObservers, receipts);
        }
    }

    private NimMessage fromRelay(String acc, JSONObject event) {
        String from = event.optString("from");
        String to = event.optString("to");
        boolean out = from.equals(acc);
        MsgTypeEnum type;
        try {
            type = MsgTypeEnum.valueOf(event.optString("type"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        String attach = event.has("attach") ? event.optString("attach") : null;
        MsgAttachment attachment = null;
        if (attach != null) {
            if (type == MsgTypeEnum.custom) {
                attachment = parser != null ? parser.parse(attach) : new RawAttachment(attach);
            } else {
                attachment = FileAttachment.fromJson(attach);
            }
        }
        return NimMessage.fromRelay(event.optString("uuid"), out ? to : from, from,
                out ? MsgDirectionEnum.Out : MsgDirectionEnum.In, type,
                event.has("content") ? event.optString("content") : null, attachment, event.optLong("time"));
    }

    private void remember(JSONObject profile) {
        if (profile == null) {
            return;
        }
        String acc = profile.optString("account");
        NimUser user = users.get(acc);
        if (user == null) {
            user = new NimUser(acc);
            users.put(acc, user);
        }
        user.setName(profile.optString("name"));
        user.setAvatar(profile.optString("avatar"));
        user.setSignature(profile.optString("signature"));
    }

    // AuthService

    /** Signs in: the local store of the account opens at once, the relay checks the token. */
    @Override
    public synchronized AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final NimFuture<LoginInfo> future = new NimFuture<>();
        final int mySession = ++session;
        checkLocalStore();
        account = info.getAccount() == null ? "" : info.getAccount();
        token = info.getToken() == null ? "" : info.getToken();
        final String acc = account;
        final String tok = token;
        outbox.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NimRelay.post("/im/login", json("account", acc, "token", tok));
                    if (isCurrent(mySession)) {
                        startPoller(mySession, acc, tok);
                    }
                    future.succeed(info);
                } catch (NimRelay.RelayException e) {
                    future.fail(e.code);
                } catch (IOException e) {
                    future.fail(e);
                }
            }
        });
        return future;
    }

    /** Signs out: the poller of the last sign-in stops. */
    @Override
    public synchronized void logout() {
        session++;
        account = "";
        token = "";
    }

    // MsgService

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** Files the message at once; the callback hears when the relay has taken it. */
    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final NimMessage sent = (NimMessage) message;
        final NimFuture<Void> future = new NimFuture<>();
        if (indexOf(history(account, sent.getSessionId()), sent.getUuid()) < 0) {
            sent.setFromAccount(account);
            sent.setDirect(MsgDirectionEnum.Out);
            store(account, sent, false);
        }
        sent.setStatus(MsgStatusEnum.sending);
        if (account.isEmpty()) {
            sent.setStatus(MsgStatusEnum.fail);
            future.fail(RES_FORBIDDEN);
            return future;
        }
        final String acc = account;
        final String tok = token;
        outbox.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MsgAttachment attachment = sent.getAttachment();
                    if (attachment instanceof FileAttachment && ((FileAttachment) attachment).getUrl() == null) {
                        FileAttachment file = (FileAttachment) attachment;
                        file.setUrl((String) NimRelay.upload("/im/file" + NimRelay.query("account", acc, "token", tok),
                                new File(file.getPath())));
                    }
                    NimRelay.post("/im/send", json("account", acc, "token", tok, "uuid", sent.getUuid(),
                            "to", sent.getSessionId(), "type", sent.getMsgType().name(), "content", sent.getContent(),
                            "attach", attachment == null ? null : attachment.toJson(true), "time", sent.getTime()));
                    sent.setStatus(MsgStatusEnum.success);
                    future.succeed(null);
                } catch (NimRelay.RelayException e) {
                    sent.setStatus(MsgStatusEnum.fail);
                    future.fail(e.code);
                } catch (IOException | ClassCastException e) {
                    sent.setStatus(MsgStatusEnum.fail);
                    future.fail(e);
                }
            }
        });
        return future;
    }

    /** offset counts back from the newest message; the page comes newest first. */
    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit) {
        List<NimMessage> all = history(this.account, account);
        List<IMMessage> page = new ArrayList<>();
        for (int i = all.size() - 1 - (int) offset; i >= 0 && page.size() < limit; i--) {
            page.add(all.get(i));
        }
        return new NimFuture<>(page);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<NimMessage> all = history(account, anchor.getSessionId());
        List<IMMessage> found = new ArrayList<>();
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        for (int i = 0; i < all.size() && found.size() < limit; i++) {
            NimMessage message = all.get(old ? all.size() - 1 - i : i);
            boolean side = old ? message.getTime() <= anchor.getTime() : message.getTime() >= anchor.getTime();
            if (side && !message.getUuid().equals(anchor.getUuid())) {
                found.add(message);
            }
        }
        // found runs away from the anchor: newest first for old messages, oldest first for new ones
        if (old == asc) {
            Collections.reverse(found);
        }
        return new NimFuture<>(found);
    }

    @Override
    public synchronized void deleteChattingHistory(IMMessage message) {
        List<NimMessage> list = history(account, message.getSessionId());
        int index = indexOf(list, message.getUuid());
        if (index >= 0) {
            list.remove(index);
        }
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        box(this.account).history.remove(account);
    }

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        NimRecent recent = account == null ? null : box(this.account).recents.get(account);
        if (recent != null) {
            recent.clearUnread();
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (NimRecent recent : box(account).recents.values()) {
            total += recent.getUnreadCount();
        }
        return total;
    }

    /** Tells the other side that this account has read the conversation up to the message. */
    @Override
    public synchronized InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        markRead(account, sessionId, message.getTime());
        final NimFuture<Void> future = new NimFuture<>();
        final JSONObject body = json("account", account, "token", token, "session", sessionId, "time", message.getTime());
        outbox.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NimRelay.post("/im/receipt", body);
                    future.succeed(null);
                } catch (NimRelay.RelayException e) {
                    future.fail(e.code);
                } catch (IOException e) {
                    future.fail(e);
                }
            }
        });
        return future;
    }

    /** Saves a message changed in place (its attachment's state) in the local store only. */
    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        NimMessage updated = (NimMessage) message;
        List<NimMessage> list = history(account, updated.getSessionId());
        int index = indexOf(list, updated.getUuid());
        if (index >= 0) {
            list.set(index, updated);
        }
        NimRecent recent = box(account).recents.get(updated.getSessionId());
        if (recent != null && recent.getLast().getUuid().equals(updated.getUuid())) {
            recent.setLast(updated);
        }
    }

    /** Newest conversation first. */
    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<RecentContact>(box(account).recents.values());
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return new NimFuture<>(list);
    }

    @Override
    public synchronized RecentContact queryRecentContact(String account, SessionTypeEnum sessionType) {
        return box(this.account).recents.get(account);
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        if (recent != null) {
            box(account).recents.remove(recent.getContactId());
        }
    }

    // MsgServiceObserve

    @Override
    public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.remove(observer);
        if (register) {
            receiveObservers.add(observer);
        }
    }

    @Override
    public synchronized void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        receiptObservers.remove(observer);
        if (register) {
            receiptObservers.add(observer);
        }
    }

    // UserService

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    /** Fetches the profiles from the server into the local store. */
    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        final NimFuture<List<NimUserInfo>> future = new NimFuture<>();
        StringBuilder wanted = new StringBuilder();
        for (String one : accounts) {
            wanted.append(wanted.length() == 0 ? "" : ",").append(one);
        }
        final String path = "/im/users" + NimRelay.query("account", account, "token", token, "accounts", wanted.toString());
        outbox.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray profiles = (JSONArray) NimRelay.get(path);
                    List<NimUserInfo> found = new ArrayList<>();
                    synchronized (NimStore.this) {
                        for (int i = 0; i < profiles.length(); i++) {
                            remember(profiles.optJSONObject(i));
                            found.add(users.get(profiles.optJSONObject(i).optString("account")));
                        }
                    }
                    future.succeed(found);
                } catch (NimRelay.RelayException e) {
                    future.fail(e.code);
                } catch (IOException | ClassCastException e) {
                    future.fail(e);
                }
            }
        });
        return future;
    }

    /** Updates the signed-in account's own profile, here and on the server. */
    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        final NimFuture<Void> future = new NimFuture<>();
        if (account.isEmpty()) {
            future.fail(RES_FORBIDDEN);
            return future;
        }
        NimUser user = users.get(account);
        if (user == null) {
            user = new NimUser(account);
            users.put(account, user);
        }
        final JSONObject body = json("account", account, "token", token);
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            String value = field.getValue() == null ? "" : String.valueOf(field.getValue());
            try {
                switch (field.getKey()) {
                    case Name:
                        user.setName(value);
                        body.put("name", value);
                        break;
                    case AVATAR:
                        user.setAvatar(value);
                        body.put("avatar", value);
                        break;
                    case SIGNATURE:
                        user.setSignature(value);
                        body.put("signature", value);
                        break;
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        outbox.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NimRelay.post("/im/user", body);
                    future.succeed(null);
                } catch (NimRelay.RelayException e) {
                    future.fail(e.code);
                } catch (IOException e) {
                    future.fail(e);
                }
            }
        });
        return future;
    }
}
