/* Part of the stand-in API server: the love tree. */
package stubserver;

class TreeApi {

    static void register(final StubServer s) {
    }
}
