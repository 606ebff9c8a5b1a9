package com.ixlera.sdk;

/**
 * Base for a unit of work whose subclasses implement execute().
 */
public abstract class StartupTask {
    public abstract void execute();
}
