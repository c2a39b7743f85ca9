/*
 * Holds one shared DefaultServiceFactory, created when this class loads.
 */
package app.factory;

public abstract class FactoryHolder {
    public static final DefaultServiceFactory factory = new DefaultServiceFactory();
}
