/* Part of the stand-in API server: rankings and blessings. */
package stubserver;

class RankApi {

    static void register(final StubServer s) {
    }
}
