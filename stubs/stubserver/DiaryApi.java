/* Part of the stand-in API server: the love diary. */
package stubserver;

class DiaryApi {

    static void register(final StubServer s) {
    }
}
