/* Part of the stand-in API server: the community: topics, comments, talks. */
package stubserver;

class TopicApi {

    static void register(final StubServer s) {
    }
}
