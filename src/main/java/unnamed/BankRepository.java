package unnamed;

import com.lorsaren.model.ProviderType;

/**
 * What the money-transfer screens share.
 */
public class BankRepository {
    public static ProviderType ipayProvider;
    public static ProviderType dmr6Provider;
}
