/* Part of the stand-in API server: gold and VIP. */
package stubserver;

class GoldApi {

    static void register(final StubServer s) {
    }
}
