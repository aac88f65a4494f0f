/* Part of the stand-in API server: the me tab: profile, settings, partner, phone. */
package stubserver;

class MeApi {

    static void register(final StubServer s) {
    }
}
