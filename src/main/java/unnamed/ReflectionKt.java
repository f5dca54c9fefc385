package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public class ReflectionKt {
    private static final ReflectionFactory factory; // ReflectionFactoryImpl is used when it is on the classpath

    static {
        // Falls back to the base factory when the implementation class is absent, is not a
        // ReflectionFactory, or cannot be instantiated.
        ReflectionFactory f = null;
        try {
            Class<?> impl = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            f = (ReflectionFactory) impl.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            f = null;
        }
        if (f == null) {
            f = new ReflectionFactory();
        }
        factory = f;
    }


    private static final KClass[] emptyArray = new KClass[0];


    public static String renderLambdaToString(Lambda lambda) {
        return factory.renderLambdaToString(lambda);
    }
}
