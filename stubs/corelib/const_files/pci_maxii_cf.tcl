# Stand-in sample of the core library: timing constraints of the PCI core on MAX II devices.
set_global_assignment -name FMAX_REQUIREMENT "66 MHz" -section_id pci_clk
