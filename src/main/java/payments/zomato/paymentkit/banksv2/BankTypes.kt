package payments.zomato.paymentkit.banksv2

/**
 * Which banks the bank picker lists: netbanking banks, or banks to pay by bank transfer.
 */
enum class BankTypes {
    NETBANKING,
    BANK_TRANSFER,
}
