package app.crash;

/** MainActivity's injector: it has no injected members. */
public interface DayDao {
}
