/* Part of the stand-in API server: check-in tasks. */
package stubserver;

class DakaApi {

    static void register(final StubServer s) {
    }
}
