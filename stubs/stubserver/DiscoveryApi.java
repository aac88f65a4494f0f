/* Part of the stand-in API server: discovery: wishes, wake-up, activity record, love record, shake. */
package stubserver;

class DiscoveryApi {

    static void register(final StubServer s) {
    }
}
