/*
 * Part of the backend stand-in (see BackendServer): the chat paths.
 */
package stubs.server;

class ChatRoutes {
    static void register(BackendServer s) {
    }
}
