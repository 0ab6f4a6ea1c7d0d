-- Stand-in sample of the core library: PCI target transactor of the pci_mt64 testbench.
ENTITY trgt_tranx IS
END trgt_tranx;
