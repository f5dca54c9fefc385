package unnamed;

public class ReflectionKt {
    private static final ReflectionFactoryBase factory; // ReflectionFactoryImpl is used when it is on the classpath

    static {
        // Falls back to the base factory when the implementation class is absent, is not a
        // ReflectionFactoryBase, or cannot be instantiated.
        ReflectionFactoryBase f = null;
        try {
            Class<?> impl = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            f = (ReflectionFactoryBase) impl.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            f = null;
        }
        if (f == null) {
            f = new ReflectionFactoryBase();
        }
        factory = f;
    }


    private static final ReflectedType[] emptyArray = new ReflectedType[0];


    public static String renderLambdaToString(Lambda lambda) {
        return factory.renderLambdaToString(lambda);
    }
}
