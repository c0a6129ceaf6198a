/*
 * Queued service task that asks the client bound to the service's context for conditional user
 * properties, filtered by origin and name. The result goes to the callback. If the task cannot
 * run, fail still answers the callback with null, so a waiting caller always gets a reply.
 */
package unnamed;

public final class ConditionalUserPropertiesTask extends ServiceTask {
    public final MeasurementService service;
    public final String origin;
    public final String name;
    public final TaskCallback callback;

    public ConditionalUserPropertiesTask(MeasurementService service, String origin, String name,
                                         TaskCallback callback) {
        super(service, true);
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A new client lookup is done on each run from the service's current context; the callback
        // object is passed along to receive the result.
        ClientProvider.getClient(MeasurementService.getContext(service)).getConditionalUserProperties(this.origin, this.name, this.callback);
    }

    @Override
    public final void fail() {
        // A null result is how failure reaches the callback.
        this.callback.sendResult(null);
    }
}
