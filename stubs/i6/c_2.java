// App-set id service stand-in (stubs/): told when a task completes.
package i6;

public interface c_2<T> {
    void f(g_2<T> task);
}
