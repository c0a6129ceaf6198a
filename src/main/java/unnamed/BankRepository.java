package unnamed;

import com.lorsaren.model.Beneficiary;
import com.lorsaren.model.DmrTransaction;
import com.lorsaren.model.ProviderType;
import com.lorsaren.model.TransferLimits;

import java.util.ArrayList;
import java.util.List;

/**
 * What the money-transfer screens share: the providers, the current remitter's transfer limits,
 * beneficiaries and transactions, and the slots of the remitter form, as the last replies gave them.
 */
public class BankRepository {
    public static ProviderType ipayProvider;
    public static ProviderType dmr6Provider;
    public static TransferLimits limits;
    public static List<Beneficiary> beneficiaries = new ArrayList<>();
    public static List<DmrTransaction> transactions = new ArrayList<>();
    public static List<FieldConfig> remitterFields = new ArrayList<>();
}
