/* Stand-in for the NetEase IM (NIM) SDK: the single place where messages are stored and delivered, in memory, per signed-in account; every service is served from here. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each account has a box: its conversations (session id -> messages, oldest first) and its recent
 * list. A sent message is filed in the sender's box and handed to the recipient's box by
 * deliver(); read receipts travel back by deliverReceipt(). Those two methods are where a relay to
 * another device would plug in. Callbacks and observers run on the main looper.
 */
final class NimStore implements MsgService, MsgServiceObserve, AuthService, UserService {
    private static final NimStore INSTANCE = new NimStore();

    private static final class Box {
        final Map<String, List<NimMessage>> history = new HashMap<>();
        final Map<String, NimRecent> recents = new HashMap<>();
    }

    private final Map<String, Box> boxes = new HashMap<>();
    private final Map<String, NimUser> users = new HashMap<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();
    private String account = "";
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;

    private NimStore() {
    }

    static NimStore get() {
        return INSTANCE;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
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

    /** Hands a sent message to its recipient; the signed-in account's observers hear of it. */
    private void deliver(String recipient, NimMessage sent) {
        final NimMessage message = sent.received();
        boolean open = recipient.equals(account) && message.getSessionId().equals(chattingAccount);
        store(recipient, message, !open);
        if (recipient.equals(account)) {
            notifyObservers(receiveObservers, Collections.<IMMessage>singletonList(message));
        }
    }

    /** Tells the sender that reader has read their messages up to time. */
    private void deliverReceipt(String sender, String reader, long time) {
        for (NimMessage message : history(sender, reader)) {
            if (message.getDirect() == MsgDirectionEnum.Out && message.getTime() <= time) {
                message.setRemoteRead(true);
            }
        }
        if (sender.equals(account)) {
            notifyObservers(receiptObservers, Collections.singletonList(new MessageReceipt(reader, time)));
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

    String nameOf(String account) {
        NimUser user = users.get(account);
        return user == null ? null : user.getName();
    }

    // AuthService

    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        account = info.getAccount() == null ? "" : info.getAccount();
        return new NimFuture<>(info);
    }

    // MsgService

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        NimMessage sent = (NimMessage) message;
        if (indexOf(history(account, sent.getSessionId()), sent.getUuid()) < 0) {
            sent.setFromAccount(account);
            sent.setDirect(MsgDirectionEnum.Out);
            sent.setStatus(MsgStatusEnum.success);
            store(account, sent, false);
            if (!sent.getSessionId().equals(account)) {
                deliver(sent.getSessionId(), sent);
            }
        }
        return new NimFuture<>(null);
    }

    /** offset counts back from the newest message; the page comes oldest first. */
    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit) {
        List<NimMessage> all = history(this.account, account);
        int end = (int) Math.max(0, all.size() - offset);
        int start = Math.max(0, end - limit);
        return new NimFuture<List<IMMessage>>(new ArrayList<IMMessage>(all.subList(start, end)));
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

    @Override
    public synchronized InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        for (NimMessage received : history(account, sessionId)) {
            if (received.getDirect() == MsgDirectionEnum.In && received.getTime() <= message.getTime()) {
                received.setStatus(MsgStatusEnum.read);
            }
        }
        deliverReceipt(sessionId, account, message.getTime());
        return new NimFuture<>(null);
    }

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

    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> found = new ArrayList<>();
        for (String account : accounts) {
            NimUser user = users.get(account);
            if (user != null) {
                found.add(user);
            }
        }
        return new NimFuture<>(found);
    }

    /** Updates the signed-in account's own profile. */
    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        NimUser user = users.get(account);
        if (user == null) {
            user = new NimUser(account);
            users.put(account, user);
        }
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            String value = field.getValue() == null ? null : String.valueOf(field.getValue());
            switch (field.getKey()) {
                case Name:
                    user.setName(value);
                    break;
                case AVATAR:
                    user.setAvatar(value);
                    break;
                case SIGNATURE:
                    user.setSignature(value);
                    break;
            }
        }
        return new NimFuture<>(null);
    }
}
