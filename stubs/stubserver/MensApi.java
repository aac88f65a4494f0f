/* Part of the stand-in API server: the period tracker sync. */
package stubserver;

class MensApi {

    static void register(final StubServer s) {
    }
}
