/*
 * CompletableFuture whose setResult completes it; only the first completion takes effect.
 */
package tasks;

import java.util.concurrent.CompletableFuture;

public class RpcCompleter extends CompletableFuture<Object> {
    public void setResult(Object result) {
        complete(result);
    }
}
