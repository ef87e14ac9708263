// Stand-in for PermissionsDispatcher's GrantableRequest: a call waiting on a permission prompt.
package permissions.dispatcher;

public interface GrantableRequest {

    void proceed();

    void cancel();

    void grant();
}
