package priority;

public interface Prioritized {
    int getPriority(Object obj);

    boolean isEnabled(Object obj);
}
