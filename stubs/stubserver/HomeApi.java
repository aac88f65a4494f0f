/* Part of the stand-in API server: the home screens (couple and single), backgrounds, decorations, explore. */
package stubserver;

class HomeApi {

    static void register(final StubServer s) {
    }
}
