/* Part of the stand-in API server: sign-in, tasks and medals. */
package stubserver;

class SignApi {

    static void register(final StubServer s) {
    }
}
