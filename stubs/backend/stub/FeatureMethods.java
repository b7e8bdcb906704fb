package backend.stub;

import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in (see BackendStandIn): one feature's JSON-RPC methods, with the
 * feature's own in-memory state. Each feature adds its implementation and one line to
 * BackendStandIn's feature list.
 */
public interface FeatureMethods {

    /**
     * Answers one call of a signed-in user: the reply's "result" object, or null when the method
     * is not this feature's. Throws RpcError for an error reply.
     */
    JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend);

    /** An error reply with a JSON-RPC error code. */
    final class RpcError extends RuntimeException {
        public final int code;

        public RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
