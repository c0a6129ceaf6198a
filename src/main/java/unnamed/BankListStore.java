package unnamed;

import com.lorsaren.model.Bank;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks of the last bank_details reply.
 */
public class BankListStore {
    public static List<Bank> banks = new ArrayList<>();
}
