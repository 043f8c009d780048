// Stand-in for the app's cloud backend (not reachable from here): the code behind one endpoint.
package standin.backend;

/**
 * Answers one request. Handlers run one at a time while the server holds the store's lock, so they
 * may read and change the store freely.
 */
public interface Handler {

    Reply handle(Call call) throws Exception;
}
