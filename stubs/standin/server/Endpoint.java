// Stand-in for the shop's web API server (not available here): one handler of the stand-in server.
package standin.server;

/** Answers one request path of the stand-in server from its state. */
public interface Endpoint {
    Reply handle(Request request) throws Exception;
}
