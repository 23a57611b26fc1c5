/*
 * Implements Provider to build a new NotificationRepository around the API repository from
 * apiProvider on each get() call. Each instance built this way has its own cached model and
 * subject.
 */
package app.basket;

import javax.inject.Provider;

public final class NotificationRepositoryFactory implements Provider<NotificationRepository> {
  private final Provider<app.repository.NotificationRepository> apiProvider;

  public NotificationRepositoryFactory(
      Provider<app.repository.NotificationRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NotificationRepository get() {
    return newInstance(apiProvider.get());
  }

  public static NotificationRepositoryFactory create(
      Provider<app.repository.NotificationRepository> apiProvider) {
    return new NotificationRepositoryFactory(apiProvider);
  }

  public static NotificationRepository newInstance(app.repository.NotificationRepository api) {
    return new NotificationRepository(api);
  }
}
