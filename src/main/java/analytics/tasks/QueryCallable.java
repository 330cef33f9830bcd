/*
 * Runs one store query when called and returns its result, with kind choosing the method. Kinds 0
 * and 2 call queryRecords, and kind 1 or any other value calls queryEntries. Each path first
 * checks that the measurement object is ready and its store is initialized. It then passes the
 * three strings in their stored order.
 */
package analytics.tasks;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    
    public final int kind;

    public final String arg1;

    public final String arg2;

    public final String arg3;

    public final EventTaskContext owner;

    
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                AppMeasurementImpl measurement = owner.measurement;
                measurement.checkReady();
                DependencyContainer dc = measurement.store;
                AppMeasurementImpl.checkInitialized(dc);
                String str = arg2;
                String str2 = arg3;
                return dc.queryRecords(arg1, str, str2);
            case 1:
                 measurement = owner.measurement;
                measurement.checkReady();
                dc = measurement.store;
                AppMeasurementImpl.checkInitialized(dc);
                str = arg2;
                str2 = arg3;
                return dc.queryEntries(arg1, str, str2); 
            case 2:
                 measurement = owner.measurement;
                measurement.checkReady();
                dc = measurement.store;
                AppMeasurementImpl.checkInitialized(dc);
                str = arg2;
                str2 = arg3;
                return dc.queryRecords(arg1, str, str2);
            default:
                 measurement = owner.measurement;
                measurement.checkReady();
                dc = measurement.store;
                AppMeasurementImpl.checkInitialized(dc);
                str = arg2;
                str2 = arg3;
                return dc.queryEntries(arg1, str, str2);
            }
        }
    
    /**
     * s, pw and db become arg1, arg2 and arg3 and reach the query in that order. k is stored as
     * kind.
     */
    public QueryCallable(EventTaskContext owner, String s, String pw, String db, int k) {
        kind = k;
        arg1 = s;
        arg2 = pw;
        arg3 = db;
        this.owner = owner;
    }
}
