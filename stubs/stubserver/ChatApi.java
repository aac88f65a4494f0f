/* Part of the stand-in API server: chat: messages relay, gifts, red packets, follows and fans. */
package stubserver;

class ChatApi {

    static void register(final StubServer s) {
    }
}
