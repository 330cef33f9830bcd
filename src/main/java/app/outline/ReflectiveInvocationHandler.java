package app.outline;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards proxy calls to the delegate after resolving the method through the delegate's own class
 * loader, so matching interfaces from another loader still reach it.
 */
public final class ReflectiveInvocationHandler implements InvocationHandler {
    // The object every proxied call is forwarded to.
    public final Object delegate;

    public ReflectiveInvocationHandler(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Get the ClassLoader that loaded the delegate's class.
        ClassLoader delegateLoader = delegate.getClass().getClassLoader();

        try {
            // 1. Load the method's declaring class through that ClassLoader.
            Class<?> interfaceClass = Class.forName(
                    method.getDeclaringClass().getName(),
                    true, // Initialize the class.
                    delegateLoader
            );

            // Look up the same method there, using the parameter types of the proxied method.
            Class<?>[] parameterTypes = method.getParameterTypes();
            // getDeclaredMethod finds only methods declared on that interface itself, not
            // inherited ones, so an inherited method fails as a reflection error.
            Method internalMethod = interfaceClass.getDeclaredMethod(
                    method.getName(),
                    parameterTypes
            );

            // 2. Invoke the method on the delegate.
            return internalMethod.invoke(delegate, args);

        } catch (InvocationTargetException e) {
            // Unwrap the exception to get the original exception from the implementation.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            // Lookup or access failures are wrapped unchecked, keeping them apart from exceptions
            // thrown by the target.
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
