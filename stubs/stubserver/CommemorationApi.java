/* Part of the stand-in API server: anniversaries. */
package stubserver;

class CommemorationApi {

    static void register(final StubServer s) {
    }
}
